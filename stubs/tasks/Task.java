// Stand-in for a Firebase Tasks Task, merged into app.createscript.TaskDispatcher.
package tasks;

public interface Task {
}
