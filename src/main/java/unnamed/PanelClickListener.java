/*
 * Click handler that passes each function click and its view to AppPanel.handleClick with the
 * owning panel.
 */
package unnamed;

import android.view.View;

public class PanelClickListener extends FunctionClickHandler {
   public final AppPanel owner;

   public PanelClickListener(AppPanel appPanel) {
      this.owner = appPanel;
   }

   @Override
   public void onFunctionClick(View view) {
      AppPanel.handleClick(this.owner, view);
   }
}
