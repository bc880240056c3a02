package com.bravovel.elegantteleprompter.exceptions;

/** The file's type is not one the editor imports. */
public class FileTypeNotSupportedException extends Exception {
}
