// Stand-in for the VK push feature manager (com.vk.push.core.feature), which no registry serves:
// only the members the app calls.
package com.vk.push.core.feature

import android.content.Context
import com.vk.push.common.Logger
import com.vk.push.core.data.repository.CrashReporterRepository

interface FeatureManager

class FeatureManagerImpl(
    private val context: Context,
    private val okHttpClient: Any,
    private val crashReporterRepository: CrashReporterRepository,
    private val featureToggleAppLimits: Any?,
    private val logger: Logger,
) : FeatureManager
