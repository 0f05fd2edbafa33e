/*
 * Plain holder for one barrage message: a type, the message text and the sending user's name and
 * id. Each is a String that stays null until its setter runs. BarrageListAdapter reads only the
 * message text.
 */
package com.huawei.base.push;

public class LiveMessage {
    private String type;
    /**
     * BarrageListAdapter splits this at ":" and shortens the part before it.
     */
    private String message;
    private String command_userName;
    private String command_userId;

    public String getCommand_userId() {
        return command_userId;
    }

    public void setCommand_userId(String command_userId) {
        this.command_userId = command_userId;
    }

    public String getCommand_userName() {
        return command_userName;
    }

    public void setCommand_userName(String command_userName) {
        this.command_userName = command_userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
