package app.scripts2;

public final class LabelDeletionAdapter extends s1.h_2 {

    public LabelDeletionAdapter(s1.w_2 database) {
        super(database);
    }

    @Override
    public final void d(w1.f_2 statement, Object value) {
        // Matches on id alone; name and color are not checked.
        statement.I(1, ((Label) value).labelId);
    }

    @Override
    public final String b() {
        return "DELETE FROM `labels` WHERE `_id` = ?";
    }
}
