package com.bravovel.elegantteleprompter.exceptions;

/** The file's content cannot be read as text. */
public class WrongFileFormatException extends Exception {
}
