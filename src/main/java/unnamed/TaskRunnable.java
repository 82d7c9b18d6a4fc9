/*
 * Runs one TaskManager.execute call for a list of items and an ApkEntry request, skipping it when
 * the manager is already stopped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskRunnable implements Runnable {
   public final TaskManager manager;
   public final ArrayList items;
   public final ApkEntry request;

   public TaskRunnable(TaskManager manager, ArrayList items, ApkEntry request) {
      this.manager = manager;
      this.items = items;
      this.request = request;
   }

   @Override
   public void run() {
      if (BuildFlags.DEBUG) {
         System.currentTimeMillis();
      }

      // The stopped check happens when the task runs, not when it is created, so tasks queued
      // before a stop do nothing.
      if (!this.manager.isStopped()) {
         this.manager.execute(this.items, this.request);
         if (BuildFlags.DEBUG) {
            System.currentTimeMillis();
            String chainString = this.request.parentPath + " ";
            if (this.request.children != null) {
               Iterator iterator = this.request.children.iterator();

               while(iterator.hasNext()) {
                  ApkEntry child = (ApkEntry)iterator.next();
                  chainString = chainString + child.parentPath + ":" + child.name + " ";
               }
            }

         }
      }

   }
}
