/*
 * Base for classes that combine a list of inputs into one androidx.work.b_2. Loading the class
 * calls Logger.makeTag once.
 */
package work.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class InputMerger {


    public static final int NO_FLAGS = 0;

    static {
        Logger.makeTag("InputMerger");
    }

    public InputMerger() {
    }



    public abstract @NonNull androidx.work.b_2 merge(@NonNull ArrayList inputs);

}
