/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (runs and tests only): SQLCipher's native library
 * cannot load on the JVM, so the stand-in SQLiteDatabase beside it answers with Android's cursors.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
