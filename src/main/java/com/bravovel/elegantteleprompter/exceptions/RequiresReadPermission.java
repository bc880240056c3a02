package com.bravovel.elegantteleprompter.exceptions;

/** Reading the file needs a permission the app does not hold. */
public class RequiresReadPermission extends Exception {
}
