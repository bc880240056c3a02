// Stand-in for Firebase's ComponentRegistrarProcessor (v7.f_2, library copy, no behaviour).
package v7;

import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

public interface f_2 {
    List<b_2<?>> a(ComponentRegistrar registrar);
}
