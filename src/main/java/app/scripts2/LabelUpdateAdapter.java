package app.scripts2;

public final class LabelUpdateAdapter extends s1.h_2 {

    public LabelUpdateAdapter(s1.w_2 database) {
        super(database);
    }

    @Override
    public final void d(w1.f_2 statement, Object value) {
        Label label = (Label) value;
        statement.I(1, label.labelId);
        String name = label.name;
        if (name == null) {
            statement.r(2);
        } else {
            statement.T(name, 2);
        }
        statement.I(3, label.color);
        // Position 4 feeds the WHERE clause. Binding the same labelId at position 1 leaves the
        // row's id unchanged.
        statement.I(4, label.labelId);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `labels` SET `_id` = ?,`name` = ?,`color` = ? WHERE `_id` = ?";
    }
}
