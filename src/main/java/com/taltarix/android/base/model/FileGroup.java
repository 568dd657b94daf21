package com.taltarix.android.base.model;

import java.util.List;

/**
 * One titled group of file paths, as FileListAdapter shows it: a header, then one cell per path.
 */
public class FileGroup {
    public String title;
    public List<String> paths;
}
