// Stand-in for the WeChat open SDK's ConstantsAPI: the command type of an auth (login) response.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
}
