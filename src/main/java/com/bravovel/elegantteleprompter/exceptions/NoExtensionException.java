package com.bravovel.elegantteleprompter.exceptions;

/** The file's name or type gives no extension. */
public class NoExtensionException extends Exception {
}
