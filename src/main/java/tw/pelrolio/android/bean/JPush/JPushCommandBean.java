package tw.pelrolio.android.bean.JPush;

/**
 * The command of a push's extra JSON; its values are those of JPushCommandEmun.
 */
public class JPushCommandBean {
    private String command;

    public String getCommand() {
        return command;
    }
}
