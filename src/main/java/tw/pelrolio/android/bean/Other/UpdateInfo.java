package tw.pelrolio.android.bean.Other;

/**
 * The newest version the update service offers: its file name, version code, download address,
 * whether the update is forced, and what it changes.
 */
public class UpdateInfo {
    public String Name;
    public int Version;
    public String Download;
    public boolean isMustUpdate;
    public String Content;
}
