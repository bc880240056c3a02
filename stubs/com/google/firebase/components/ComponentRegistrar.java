// Stand-in for Firebase's ComponentRegistrar, whose components are the v7.b_2 stand-ins (library copy, no behaviour).
package com.google.firebase.components;

import java.util.List;

import v7.b_2;

public interface ComponentRegistrar {
    List<b_2<?>> getComponents();
}
