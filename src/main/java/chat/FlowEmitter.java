package chat;

import com.vk.push.core.DeviceIdRepository;
import com.vk.push.core.data.repository.IssueKey;
import com.vk.push.core.deviceid.CollectDeviceIdErrorsUseCase;

import N4.d_2;
import j0.O_2;
import j0.Z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * One collector for three unrelated flows, chosen by kind. Kind 0 and 1 have fixed targets, and
 * every other value takes the default branch.
 */
public final class FlowEmitter implements FlowCollector {
    public final int kind;
    public final Object target;

    public FlowEmitter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        O_2 target;
        switch (this.kind) {
            case 0:
                // Marking happens only when the count is positive and d_2.b is set. A count of
                // zero or less does nothing.
                if (((Number) obj).intValue() > 0 && d_2.b) {
                    ((ChatViewModel) this.target).markOperatorMessagesRead();
                }
                return Unit.INSTANCE;
            case 1:
                target = (O_2) this.target;
                // When o() returns a Z_2, nothing is called.
                boolean skip = target.h.o() instanceof Z_2;
                Unit unit = Unit.INSTANCE;

                if (!skip) {
                    Object result = O_2.e(target, true, continuation);
                    // The suspension marker is passed up so that the collector suspends. Otherwise
                    // Unit is returned.
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
                return unit;
            default:
                DeviceIdRepository.DeviceIdError error = (DeviceIdRepository.DeviceIdError) obj;
                ((CollectDeviceIdErrorsUseCase) this.target).b.nonFatalReport(error.getException(), IssueKey.DEVICE_ID_ERROR);
                return Unit.INSTANCE;
        }
    }
}
