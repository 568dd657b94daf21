package tw.pelrolio.android.inspectionplan.bean;

/**
 * An attached file of a standard's guide: its name and full url.
 */
public class FilesBean {
    private String fileName;
    private String file;

    public FilesBean(String fileName, String file) {
        this.fileName = fileName;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFile() {
        return file;
    }
}
