package app.scripts2;

import java.util.ArrayList;

public interface ScriptSettingsDao {

    ArrayList<ScriptSettings> getAll();

    s1.z_2 observeById(int id);

    /**
     * insert returns a long row id, while update returns an int.
     */
    long insert(ScriptSettings scriptSettings);

    int update(ScriptSettings scriptSettings);

    void delete(ScriptSettings scriptSettings);

    void doubleLineSpacing();

    void rescaleSteps(float lastRefreshRate);
}
