package work.impl;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import model.WorkSpec;

public abstract class WorkRequest {
    /**
     * The {@link UUID} for this {@code WorkRequest}.
     */
    @NonNull
    public final UUID id;
    @NonNull

    public final WorkSpec workSpec;
    @NonNull

    public final Set<String> tags;

    public WorkRequest(
             @NonNull UUID id,
             @NonNull WorkSpec workSpec,
             @NonNull HashSet tags) {
        this.id = id;
        this.workSpec = workSpec;
        // The given set is stored as is, not copied.
        this.tags = tags;
    }

    /**
     * Builder for {@link WorkRequest} objects.  Specifies a work specification
     * ({@link WorkSpec}) and tags associated with that WorkRequest.
     *
     * @param <B> The builder type
     * @param <W> The WorkRequest type
     */
    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        public UUID id = UUID.randomUUID();
        public WorkSpec workSpec;
        public final HashSet<String> tags = new HashSet<>();

        /**
         * Subclass constructor.
         *
         * @param workerClass The {@code Class} of the {@link ListenableWorker}
         */
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass) {
            // The WorkSpec takes the builder's id. The worker class name is always added as a tag,
            // so every request has at least one tag.
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            this.tags.add(workerClass.getName());
        }

        /**
         * Creates a new {@link SimpleWorkRequest}.
         *
         * @return A new {@link SimpleWorkRequest}
         */
        @NonNull
        public final SimpleWorkRequest build() {
            // Only a SimpleWorkRequest.Builder can call this. Any other builder fails this cast
            // with ClassCastException.
            SimpleWorkRequest returnValue = new SimpleWorkRequest((SimpleWorkRequest.Builder) this);
            Constraints constraints = workSpec.constraints;
            int version = android.os.Build.VERSION.SDK_INT;
            // Content triggers count only on API 24+, and battery-not-low only on API 23+. The
            // network type and storage-not-low, which expedited jobs support, are not checked here.
            boolean hasConstraints = (version >= 24 && constraints.contentUriTriggers.triggers.size() > 0)
                    || constraints.requiresCharging
                    || (version >= 23 && constraints.requiresBatteryNotLow);
            if (workSpec.expedited && hasConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            // Create a new id and WorkSpec.
            id = UUID.randomUUID();

            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();

            return returnValue;
        }
    }
}
