// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), not served on Maven Central: the outcome of a
// command such as "register" (resultCode 0: done; arguments[0]: the registration id).
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> commandArguments = new ArrayList<>();
    private final long resultCode;

    MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        if (arguments != null) commandArguments.addAll(arguments);
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
