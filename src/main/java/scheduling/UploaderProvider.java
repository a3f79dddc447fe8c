/*
 * Provider that builds a new Uploader on every get call and never reuses one.
 */
package scheduling;

import inject.Provider;

public final class UploaderProvider implements Provider<Uploader> {
    @Override
    public final Uploader get() {
        return new Uploader();
    }
}
