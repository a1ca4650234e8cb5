/*
 * Runs time-ordered tasks on a single worker thread. enqueue pushes a task into a binary min-heap
 * keyed by its time and wakes the thread. run repeatedly looks at the heap head, drops it if
 * cancelled, waits while it is not yet due, and otherwise removes it and runs it outside the
 * thread's lock. Queue access happens under the thread's monitor, while each task's own lock
 * guards its cancelled flag and its time.
 */
package app.evririo.ai.obfuscated;

import android.os.SystemClock;

public final class TaskSchedulerThread extends Thread {
   public TaskQueue queue;
   /**
    * Volatile so that other threads can read whether a task is executing, and since when, without
    * taking the monitor.
    */
   public volatile boolean running;
   public volatile long runStartMillis;
   public boolean stopped;
   public boolean quitWhenIdle;
   /**
    * Caps each wait for a head task that is not yet due; it grows by 50 per wait up to 500 and
    * drops back to 50 once a task runs.
    */
   public long backoffMillis;

   /**
    * The caller must hold the thread's monitor, because notify at the end throws
    * IllegalMonitorStateException otherwise.
    */
   public static void enqueue(TaskSchedulerThread thread, ScheduledTask task) {
      TaskQueue queue = thread.queue;
      ScheduledTask[] elements = (ScheduledTask[])queue.elements;
      int length = elements.length;
      int size = queue.size;
      // A full array is doubled before the insert, so it has room for at least size + 1 tasks.
      if (length == size) {
         ScheduledTask[] grown = new ScheduledTask[size * 2];
         System.arraycopy(elements, 0, grown, 0, size);
         queue.elements = grown;
      }

      ScheduledTask[] current = (ScheduledTask[])queue.elements;
      int index = queue.size;
      queue.size = index + 1;
      current[index] = task;
      // Java integer division truncates toward zero, so for index 0 the parent is also 0 and the
      // loop stops at once because a task's time equals its own.
      int parent = (index - 1) / 2;

      // sift the new task up the heap ordered by scheduled time
      while(true) {
         ScheduledTask[] heap = (ScheduledTask[])queue.elements;
         ScheduledTask child = heap[index];
         long childTime = child.time;
         ScheduledTask parentTask = heap[parent];
         // Equal times stop the climb, so a new task never passes an ancestor with the same time.
         // Example: a task inserted at index 3 is compared with index 1, then with index 0.
         if (childTime >= parentTask.time) {
            break;
         }

         heap[index] = parentTask;
         heap[parent] = child;
         int next = (parent - 1) / 2;
         index = parent;
         parent = next;
      }

      thread.notify();
   }

   @Override
   public final void run() {
      while(true) {
         ScheduledTask task;
         synchronized(this) {
            // A stopped scheduler ends the thread even when tasks are still queued.
            if (this.stopped) {
               return;
            }

            if (this.queue.size == 0) {
               // With quitWhenIdle the thread ends as soon as the queue drains; otherwise it
               // sleeps until enqueue notifies it.
               if (this.quitWhenIdle) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException ignored) {
               }
               continue;
            }

            long now = Clock.now();
            ScheduledTask[] elements = (ScheduledTask[])this.queue.elements;
            int index = 0;
            task = elements[0];
            long delay;
            synchronized(task.lock) {
               // Cancelled tasks are discarded lazily, only once they reach the head.
               if (task.cancelled) {
                  this.queue.removeAt(0);
                  continue;
               }

               delay = task.time - now;
            }

            // Example: a head due in 300 with a backoff of 100 waits 100 and then re-checks the
            // head, since an earlier task may have been enqueued meanwhile.
            if (delay > 0L) {
               // wait for the head task, but never longer than the growing back-off
               long backoff = this.backoffMillis;
               if (delay > backoff) {
                  delay = backoff;
               }

               if ((this.backoffMillis = backoff + 50L) > 500L) {
                  this.backoffMillis = 500L;
               }

               try {
                  this.wait(delay);
               } catch (InterruptedException ignored) {
               }
               continue;
            }

            this.backoffMillis = 50L;
            synchronized(task.lock) {
               TaskQueue taskQueue = this.queue;
               long headTime = ((ScheduledTask[])taskQueue.elements)[0].time;
               long taskTime = task.time;
               int foundIndex = -1;
               int position;
               // The head normally still is this task, since the monitor has been held since it
               // was read; the scan is only for a head with a different time.
               if (headTime != taskTime) {
                  position = 0;

                  while(true) {
                     ScheduledTask[] heap = (ScheduledTask[])taskQueue.elements;
                     if (position >= heap.length) {
                        position = -1;
                        break;
                     }

                     if (heap[position] == task) {
                        break;
                     }

                     ++position;
                  }
               } else {
                  position = 0;
               }

               // Checked again under the task's lock because a cancellation can race with the due
               // check above.
               if (task.cancelled) {
                  TaskQueue cancelQueue = this.queue;

                  while(true) {
                     ScheduledTask[] heap = (ScheduledTask[])cancelQueue.elements;
                     if (index >= heap.length) {
                        break;
                     }

                     if (heap[index] == task) {
                        foundIndex = index;
                        break;
                     }

                     ++index;
                  }

                  cancelQueue.removeAt(foundIndex);
                  continue;
               }

               synchronized(task.lock) {
               }

               this.queue.removeAt(position);
               task.time = 0L;
            }
         }

         // The task runs without the thread's monitor, so enqueue calls from other threads are not
         // blocked while it runs.
         try {
            this.runStartMillis = SystemClock.uptimeMillis();
            this.running = true;
            task.action.run();
            this.running = false;
         } catch (Throwable thrown) {
            synchronized(this) {
               // A throwing task stops the scheduler for good: the flag is set and the error
               // propagates out of run, which ends the thread.
               this.stopped = true;
            }

            throw thrown;
         }
      }
   }
}
