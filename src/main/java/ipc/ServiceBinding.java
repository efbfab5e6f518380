/*
 * Groups an app's AppInfo with the ComponentName and IInterface of a service; all three fields are
 * final and are set only by the constructor.
 */
package ipc;

import android.content.ComponentName;
import android.os.IInterface;

import com.vk.push.common.AppInfo;

public final class ServiceBinding {

    public final AppInfo appInfo;
    public final ComponentName componentName;
    public final IInterface service;

    public ServiceBinding(AppInfo appInfo, ComponentName componentName, IInterface service) {
        this.appInfo = appInfo;
        this.componentName = componentName;
        this.service = service;
    }
}
