/*
 * Carries the resume state for FeatureManagerImpl's issue key blacklist save, keeping the
 * repository across a suspension point. On resume, invokeSuspend records the delivered value, sets
 * the resume flag and re-enters the save through its static access bridge with this continuation.
 */
package feature;

import M3.Continuation;

import O3.ContinuationImpl;

import com.vk.push.core.data.repository.IssueKeyBlackListRepository;
import com.vk.push.core.feature.FeatureManagerImpl;

public final class SaveIssueKeysContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public IssueKeyBlackListRepository repository;
    public final FeatureManagerImpl owner;

    public SaveIssueKeysContinuation(FeatureManagerImpl featureManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = featureManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return FeatureManagerImpl._access$saveIssueKeysBlacklist(this.owner, this);
    }
}
