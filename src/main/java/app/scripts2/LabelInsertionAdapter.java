package app.scripts2;

public final class LabelInsertionAdapter extends s1.h_2 {

    public LabelInsertionAdapter(s1.w_2 database) {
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
    }

    @Override
    public final String b() {
        // nullif turns labelId 0 into NULL, so new labels get a generated id. Bind positions
        // follow the listed columns.
        return "INSERT OR ABORT INTO `labels` (`_id`,`name`,`color`) VALUES (nullif(?, 0),?,?)";
    }
}
