/*
 * Carries the resume state for FeatureManagerImpl's update interval save, keeping the
 * FileDataSource across a suspension point.
 */
package feature;

import I3.Result;

import M3.Continuation;

import N3.CoroutineSingletons;

import O3.ContinuationImpl;

import com.vk.push.core.feature.FeatureManagerImpl;
import com.vk.push.core.filedatastore.FileDataSource;

public final class SaveUpdateIntervalContinuation extends ContinuationImpl {
    public FileDataSource dataSource;
    public Object result;
    public int resultFlags;
    public final FeatureManagerImpl owner;

    public SaveUpdateIntervalContinuation(FeatureManagerImpl featureManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = featureManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        Object e = FeatureManagerImpl._access$saveUpdateInterval_IoAF18A(this.owner, this);
        // The bridged function returns either the suspension marker or a plain value. The marker
        // must pass through unchanged so the caller knows to wait, while a plain value is wrapped
        // in Result before it is returned.
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : new Result(e);
    }
}
