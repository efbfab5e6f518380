/*
 * Non-instantiable holder whose nested drawable and string classes carry int identifiers for a
 * notification icon and two strings.
 */
package ru.rustore.sdk.universalpush;

public final class UniversalPushResources {

    public static final class drawable {

        /**
         * Static but not final, so this value can be reassigned at run time.
         */
        public static int universalpush_default_notification_icon = 2131165370;

        private drawable() {
        }
    }

    public static final class string {

        public static int push_client_default_open_error = 2131689706;

        public static int universalpush_default_notification_channel_name = 2131689735;

        private string() {
        }
    }

    private UniversalPushResources() {
    }
}
