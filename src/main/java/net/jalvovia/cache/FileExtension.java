/*
 * Lists the two cache file kinds; toString gives the dotted suffix used in file names.
 */
package net.jalvovia.cache;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
