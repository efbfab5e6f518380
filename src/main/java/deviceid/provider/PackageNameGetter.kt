/*
 * A function object that maps a PackageInfo to its packageName field.
 */
package deviceid.provider

import android.content.pm.PackageInfo

internal object PackageNameGetter : Function1<PackageInfo, String?> {
  override fun invoke(info: PackageInfo): String? = info.packageName
}
