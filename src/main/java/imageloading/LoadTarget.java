/*
 * Adapts Glide's two-argument onResourceReady to a one-argument form. The typed callback drops the
 * transition and forwards the resource as an Object; subclasses supply that method and
 * onLoadCleared.
 */
package imageloading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target whose subclasses get the loaded resource in onResourceReady(Object) and the
 * clearing in onLoadCleared.
 */
public abstract class LoadTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
