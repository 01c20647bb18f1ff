package app.dispatch

/**
 * Runs the queued tasks in order, then the callback once. A task that answers false stops the
 * queue (e.g. sign-in is needed); a later dispatchNext() (sign-in success) goes on from there.
 */
class CallDispatcher private constructor() {

    fun interface Task {
        fun run(): Boolean
    }

    fun interface Callback {
        fun onCall()
    }

    private val tasks = ArrayDeque<Task>()
    private var callback: Callback? = null

    /** Starts a new chain: earlier tasks are dropped. */
    fun setCallback(callback: Callback) {
        tasks.clear()
        this.callback = callback
    }

    fun addTask(task: Task) {
        tasks.addLast(task)
    }

    fun dispatchNext() {
        while (tasks.isNotEmpty()) {
            // The refusing task is already removed, so resuming starts at the task after it.
            if (!tasks.removeFirst().run()) return
        }
        val done = callback ?: return
        // Cleared before the call, so the callback fires only once even if onCall dispatches
        // again.
        callback = null
        done.onCall()
    }

    companion object {
        private val instance = CallDispatcher()

        fun getInstance(): CallDispatcher = instance
    }
}
