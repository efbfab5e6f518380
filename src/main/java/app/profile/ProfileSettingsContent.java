/*
 * Composes the settings card: a name row, a notifications toggle row and a password row, separated
 * by dividers. The name handler is remembered and rebuilt when the name changes, the toggle
 * handler when the Context instance changes, and the password-dialog handler only once. Each
 * handler lives in its own replace group. Which password row appears depends on passwordSet: with
 * a password set, the row opens the change dialog through the remembered handler; without one, it
 * calls onChangePassword directly.
 */
package app.profile;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.LockKt;
import androidx.compose.material.icons.outlined.NotificationsNoneKt;
import androidx.compose.material.icons.outlined.PersonOutlineKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.collections.DispatchingFunction;

/* Settings card of the profile screen: name, notifications and password rows. */
public final class ProfileSettingsContent implements Function2 {
    /**
     * Current display name; it is both the cache key of the name handler and the text that handler
     * copies into nameState.
     */
    public final String $name;
    public final boolean $notificationsEnabled;
    public final boolean $passwordSet;
    public final Context $context;
    public final Function0 $onChangePassword;
    public final MutableState $nameState;
    public final MutableState $nameDialogVisible;
    public final MutableState $passwordDialogVisible;

    /**
     * Parameter order differs from field order: context comes before passwordSet, so callers must
     * pass the arguments in this sequence.
     */
    public ProfileSettingsContent(String name, boolean notificationsEnabled, Context context, boolean passwordSet, Function0 onChangePassword, MutableState nameState, MutableState nameDialogVisible, MutableState passwordDialogVisible) {
        this.$name = name;
        this.$notificationsEnabled = notificationsEnabled;
        this.$context = context;
        this.$passwordSet = passwordSet;
        this.$onChangePassword = onChangePassword;
        this.$nameState = nameState;
        this.$nameDialogVisible = nameDialogVisible;
        this.$passwordDialogVisible = passwordDialogVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-500692013, ((Number) changedArg).intValue(), -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:169)");
            }
            ImageVector personOutline = PersonOutlineKt.getPersonOutline(Icons.Outlined.INSTANCE);
            composer.startReplaceGroup(426159536);
            // changed compares the name by equality; when a different name arrives, the handler is
            // rebuilt so that a click writes the current name rather than the one from the first
            // composition.
            boolean changed = composer.changed(this.$name);
            Object nameClick = composer.rememberedValue();
            if (changed || nameClick == Composer.Companion.getEmpty()) {
                final String name = this.$name;
                final MutableState nameDialogVisible = this.$nameDialogVisible;
                final MutableState nameState = this.$nameState;
                // On click, StateSetterAction sets nameState to the captured name and sets
                // nameDialogVisible to true; with a name of "abc", nameState becomes "abc" and the
                // flag becomes true.
                nameClick = new StateSetterAction(nameState, name, nameDialogVisible, 1);
                composer.updateRememberedValue(nameClick);
            }
            composer.endReplaceGroup();
            ProfileScreenKt.ChevronRow(personOutline, "Сменить имя", "Как вас видит юрист в чате", (Function0) nameClick, composer, 432);
            ProfileScreenKt.Divider(composer, 0);
            ImageVector notificationsNone = NotificationsNoneKt.getNotificationsNone(Icons.Outlined.INSTANCE);
            boolean notificationsEnabled = this.$notificationsEnabled;
            composer.startReplaceGroup(426173770);
            Context context = this.$context;
            // changedInstance compares by identity, so a different Context object rebuilds the
            // toggle handler even if it is equal to the old one.
            boolean changedInstance = composer.changedInstance(context);
            Object notificationsToggle = composer.rememberedValue();
            if (changedInstance || notificationsToggle == Composer.Companion.getEmpty()) {
                notificationsToggle = new DispatchingFunction(context, 20);
                composer.updateRememberedValue(notificationsToggle);
            }
            composer.endReplaceGroup();
            ProfileScreenKt.ToggleRow(notificationsNone, notificationsEnabled, (Function1) notificationsToggle, composer, 0);
            ProfileScreenKt.Divider(composer, 0);
            // The two branches open replace groups with different keys, so when passwordSet flips,
            // the composer replaces the row's slots instead of reusing those of the other branch.
            if (this.$passwordSet) {
                composer.startReplaceGroup(326898772);
                ImageVector lock = LockKt.getLock(Icons.Outlined.INSTANCE);
                composer.startReplaceGroup(426194362);
                Object passwordClick = composer.rememberedValue();
                // Built only while the slot is Empty; it captures the state object rather than its
                // value, so later changes to the flag need no rebuild.
                if (passwordClick == Composer.Companion.getEmpty()) {
                    final MutableState passwordDialogVisible = this.$passwordDialogVisible;
                    passwordClick = new app.ui.StateChangeAction(passwordDialogVisible, 14);
                    composer.updateRememberedValue(passwordClick);
                }
                composer.endReplaceGroup();
                ProfileScreenKt.ChevronRow(lock, "Сменить пароль", "Надёжный доступ к аккаунту", (Function0) passwordClick, composer, 3504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(327212833);
                // This branch stores nothing in the slot table: onChangePassword is passed through
                // as is, so a new callback reaches the row on the next recomposition.
                ProfileScreenKt.ChevronRow(LockKt.getLock(Icons.Outlined.INSTANCE), "Задать пароль для входа", "Чтобы входить без SMS-кода", this.$onChangePassword, composer, 432);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
