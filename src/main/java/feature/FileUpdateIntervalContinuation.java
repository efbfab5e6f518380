/*
 * Carries the resume state for FeatureManagerImpl's file update interval suspend function. When
 * the coroutine resumes, invokeSuspend stores the incoming value in result, sets the resume flag,
 * and calls back into that function through its static access bridge.
 */
package feature;

import M3.Continuation;

import O3.ContinuationImpl;

import com.vk.push.core.feature.FeatureManagerImpl;

public final class FileUpdateIntervalContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object result;
    public final FeatureManagerImpl owner;

    public FileUpdateIntervalContinuation(FeatureManagerImpl featureManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = featureManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return FeatureManagerImpl._access$getFileUpdateInterval(this.owner, this);
    }
}
