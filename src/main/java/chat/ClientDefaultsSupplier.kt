/*
 * Factories for fresh Compose state holders: two empty strings, a false flag, and the constant
 * fraction 1f.
 */
package chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun ClientDefaultsSupplier(): MutableState<String> = mutableStateOf("")

internal fun TextStateSupplier(): MutableState<String> = mutableStateOf("")

internal fun FlagStateSupplier(): MutableState<Boolean> = mutableStateOf(false)

internal fun UnitFractionSupplier() = 1f
