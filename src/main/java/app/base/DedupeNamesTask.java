/*
 * Background task that gives every stored script a unique name, appending "-N" to later duplicates
 * and writing back only the titles that changed. Names are handled in sorted order, so which copy
 * keeps the bare name follows StringIndexComparator.
 */
package app.base;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.ScriptDao;
import app.scripts2.ScriptItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DedupeNamesTask implements Runnable {

	@Override
	public void run() {
		ScriptDao scriptDao = AppDatabase.getInstance().getScriptDao();
		List<ScriptItem> items = scriptDao.getAllScripts();
		if (!items.isEmpty()) {
			int[] ids = new int[items.size()];
			String[] names = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				ids[i] = items.get(i).id;
				names[i] = items.get(i).name;
			}
			// Make mapping from old name to new name by dedupe
			String[] newNames;
			{
				// Get sorted indexes of the strings array
				Integer[] sortedIndexes = new Integer[names.length];
				for (int i = 0; i < sortedIndexes.length; i++)
					sortedIndexes[i] = i;
				// Sorting indexes rather than names keeps each new name tied to its original
				// position and therefore to its id.
				Arrays.sort(sortedIndexes, new StringIndexComparator(names));

				// Calculate and store new names
				newNames = new String[names.length];
				final HashMap<String, Integer> usedNames = new HashMap<>();
				for (int i = 0; i < newNames.length; i++) {
					String name = names[sortedIndexes[i]];
					if (!usedNames.containsKey(name)) {
						newNames[sortedIndexes[i]] = name;
						usedNames.put(name, 1);
					} else {
						// count is the next suffix for this name, and the generated name is also
						// registered; for names a, a, a the results are a, a-1, a-2.
						int count = usedNames.get(name);
						String newName = name + "-" + count;
						newNames[sortedIndexes[i]] = newName;
						usedNames.put(name, count + 1);
						usedNames.put(newName, 1);
					}
				}
			}
			// Update titles
			for (int i = 0; i < ids.length; i++) {
				if (!names[i].equals(newNames[i])) {
					int id = ids[i];
					scriptDao.updateScriptTitle(newNames[i], id);
				}
			}
		}
	}
}
