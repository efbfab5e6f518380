/*
 * Holds the suspended state of FeatureManagerImpl's boolean getFeatureValue call so the call can
 * pick up again after a suspension. The feature and manager fields keep values across the
 * suspension point, and invokeSuspend re-enters that same method with this object passed as its
 * continuation.
 */
package feature;

import M3.Continuation;

import O3.ContinuationImpl;

import com.vk.push.core.feature.Feature;
import com.vk.push.core.feature.FeatureManagerImpl;

public final class BooleanFeatureContinuation extends ContinuationImpl {
    public Feature.BooleanFeature feature;
    public FeatureManagerImpl manager;
    public Object result;
    public int resultFlags;
    public final FeatureManagerImpl owner;

    public BooleanFeatureContinuation(FeatureManagerImpl featureManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = featureManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.getFeatureValue((Feature.BooleanFeature) null, (Continuation) this);
    }
}
