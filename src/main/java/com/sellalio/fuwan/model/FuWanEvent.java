package com.sellalio.fuwan.model;

import com.sellalio.fuwan.entity.AddressListEntity;

/**
 * Events posted on the default EventBus.
 */
public class FuWanEvent {

    /**
     * Login state changed: type 1 asks for the login screen, 2 reports a successful login.
     */
    public static class LoginEvent {
        public final int type;

        public LoginEvent(int type) {
            this.type = type;
        }
    }

    /**
     * The user data changed on the server and should be fetched again.
     */
    public static class UpDateUserEvent {
    }

    /**
     * Order data changed; open lists and details reload.
     */
    public static class RefreshDataEvent {
        public final int type;

        public RefreshDataEvent(int type) {
            this.type = type;
        }
    }

    /**
     * The user picked a receiving address.
     */
    public static class AddressEvent {
        public final AddressListEntity.DataDTO address;

        public AddressEvent(AddressListEntity.DataDTO address) {
            this.address = address;
        }
    }

    /**
     * Result of a WeChat payment, posted by the WeChat pay callback.
     */
    public static class WeChatPayEvent {
        public static final int WeChat_Pay_ORDER = 1;
        public static final int WeChat_Pay_ORDER_Fail = 2;

        private final int code;

        public WeChatPayEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
