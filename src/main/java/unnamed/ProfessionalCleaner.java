/*
 * Adapter that implements IProfessionalClear by forwarding each of its six calls unchanged to one
 * ProfessionalOwner. App listing, scanning, clearing, cancelling and release are all handled
 * there, and the integer clear results come back as the owner returns them.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.professionalclear.IProfessionalClear;
import com.dratetor.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.dratetor.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.dratetor.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

import java.util.List;

public class ProfessionalCleaner implements IProfessionalClear {
   public final ProfessionalOwner cleaner;

   /**
    * The owner is created eagerly, so constructing this adapter already needs a usable context.
    */
   public ProfessionalCleaner(Context ctx) {
      this.cleaner = new ProfessionalOwner(ctx);
   }

   @Override
   public List<ProfessionalApp> getAppList() {
      return this.cleaner.getAppList();
   }

   @Override
   public void cancelScan() {
      this.cleaner.cancelScan();
   }

   @Override
   public List<ProfessionalCategory> scanApp(ProfessionalApp app) {
      return this.cleaner.scanApp(app);
   }

   @Override
   public int clearByCategory(List<ProfessionalCategory> categoryList) {
      return this.cleaner.clearByCategory(categoryList);
   }

   @Override
   public int clearByProfessionalInfo(List<ProfessionalInfo> matchProf) {
      return this.cleaner.clearByProfessionalInfo(matchProf);
   }

   @Override
   public void destroy() {
      this.cleaner.destroy();
   }
}
