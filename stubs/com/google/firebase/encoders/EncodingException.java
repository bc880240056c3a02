// Stand-in for Firebase encoders' EncodingException, merged into app.createscript.TaskDispatcher.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
}
