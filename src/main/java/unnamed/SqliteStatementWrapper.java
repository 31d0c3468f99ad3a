/*
 * Adapts a platform SQLiteStatement to the SqliteStatement interface. DelegatingStatement gets the
 * same object, and the insert and update-delete methods call it directly.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends DelegatingStatement implements SqliteStatement {
    private final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
