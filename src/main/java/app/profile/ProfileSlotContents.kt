/*
 * Keeps fixed Compose slot contents (button labels, the back icon and the top-bar title) in static
 * fields, so Java screens can pass them straight to Material components. Each value is created
 * once, when the object is initialized, and the same object is reused on every composition. The
 * two ComposableLambda fields go through rowContent and content. These only cast the literal
 * instead of wrapping it, so each field holds the lambda object itself.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Shared slot contents of the profile screen and its dialogs, read by compiled-form Java
 * (ProfileFooterButton, auth/ActionSlot, auth/TopBarSlot, auth/ScreenSlotLambda). Button labels are
 * typed as the button's content parameter, so Java hands them over as they are; the two that Java
 * keeps in ComposableLambda locals are ComposableLambdas.
 */
object ProfileSlotContents {
    /** Name dialog: dismiss button (ActionSlot 7). */
    @JvmField
    val label: @Composable RowScope.() -> Unit = { Text("Отмена") }

    /** Name dialog: confirm button (ProfileFooterButton). */
    @JvmField
    val saveLabel: @Composable RowScope.() -> Unit = { Text("Сохранить") }

    /** Change-password dialog: dismiss button (TopBarSlot kind 1). */
    @JvmField
    val textLabel: @Composable RowScope.() -> Unit = { Text("Отмена") }

    /** FAQ dialog: confirm button (ScreenSlotLambda 8). */
    @JvmField
    val confirmTextLambda: ComposableLambda = rowContent { Text("Понятно") }

    /** Profile top bar: navigation icon (ScreenSlotLambda 9). */
    @JvmField
    val backIconLambda: ComposableLambda = content {
        // The content description gives screen readers a label for an icon that has no visible
        // text.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад")
    }

    /** Profile top bar: title (ScreenSlotLambda, centered bar). */
    @JvmField
    val titleLambda: @Composable () -> Unit = { Text("Профиль") }

    // A composable lambda literal that captures nothing is compiled to a ComposableLambda singleton.
    // Wrapping it in another ComposableLambda would break: Kotlin checks a cast to Function3 by the
    // first arity such an object implements (2).
    private fun rowContent(block: @Composable RowScope.() -> Unit) = block as ComposableLambda

    /**
     * This is the same cast as rowContent, for a slot without a receiver. Any lambda that is not a
     * ComposableLambda makes the cast throw ClassCastException.
     */
    private fun content(block: @Composable () -> Unit) = block as ComposableLambda
}
