// Stand-in for the vise BLE library's BleException (not served): what went wrong, in words.
package com.vise.baseble.exception;

public class BleException extends Exception {
    private final String description;

    public BleException(String description) {
        super(description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
