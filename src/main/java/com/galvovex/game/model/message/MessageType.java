/*
 * Defines int codes for game message kinds as plain constants, alongside an empty annotation.
 */
package com.galvovex.game.model.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageType {
    public static final int HEART_BEAT = 0;
    public static final int START_GAME = 1;
    public static final int JOIN_GAME = 2;
    public static final int SHOT = 3;
    public static final int HOMEOWNER_EXIT = 4;
    public static final int MEMBER_EXIT = 5;
    public static final int KICK_OUT = 6;
    public static final int SPORTS_STATUS = 7;
    public static final int GAME_OVER = 8;
    public static final int SETTLE = 9;
    public static final int RECOVER_BLOOD = 10;
    /**
     * Codes 11 and 17 are unassigned, so the values are not contiguous. This 12 is a different
     * number from the vendor SET_BLOOD_VOLUME id 0x12, which is 18.
     */
    public static final int SET_BLOOD_VOLUME = 12;
    public static final int TERMINATE_GAME = 13;
    public static final int PAUSE_GAME = 14;
    public static final int CONTINUE_GAME = 15;
    public static final int INFRARED_LOCK = 16;
    public static final int SPORTS_TIMING = 18;

    /**
     * SOURCE retention means the compiler discards this annotation, so reflection cannot see it at
     * runtime. It declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCode {

    }

}
