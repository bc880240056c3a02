/*
 * Defines the statuses a piece of work can report: shared SUCCESS and IN_PROGRESS instances, and
 * Failure objects that each carry their causing Throwable. toString gives each status's name, and
 * a failure adds its cause's message.
 */
package work.impl;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public interface ResultState {


    /**
     * Denotes success.
     */
    @SuppressLint("SyntheticAccessor")
    Status.Success SUCCESS = new Status.Success();

    /**
     * Denotes the in-progress state.
     */
    @SuppressLint("SyntheticAccessor")
    Status.InProgress IN_PROGRESS = new Status.InProgress();


    /**
     * Denotes a status.
     */
    public abstract class Status {

        /**
         * Denotes success.
         */
        public static final class Success extends Status {
            @NonNull
            public String toString() {
                return "SUCCESS";
            }

        }

        /**
         * Denotes the in-progress state.
         */
        public static final class InProgress extends Status {
            @NonNull
            public String toString() {
                return "IN_PROGRESS";
            }

        }

        /**
         * Denotes a failure.
         */
        public static final class Failure extends Status {

            @NonNull
            @SuppressLint("SyntheticAccessor")
            public final Throwable cause;

            @SuppressLint("SyntheticAccessor")
            public Failure(@NonNull Throwable cause) {
                // cause is marked non-null and toString dereferences it, so a null cause throws
                // when the failure is printed.
                this.cause = cause;
            }

            @NonNull
            public String toString() {
                // A cause with no message prints as FAILURE (null), because %s formats null as the
                // word null.
                return String.format("FAILURE (%s)", cause.getMessage());
            }

        }
    }
}
