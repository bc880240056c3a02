// Stand-in for Error Prone's ResultIgnorabilityUnspecified annotation, absent from the error_prone_annotations on the class path.
package com.google.errorprone.annotations;

public @interface ResultIgnorabilityUnspecified {
}
