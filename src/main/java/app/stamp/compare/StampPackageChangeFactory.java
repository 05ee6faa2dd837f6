package app.stamp.compare;

import net.dalvavo.stpa.stamp.STAMPPackage;

import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Change factory for {@link STAMPPackage} model changes.
 * Just makes sure that the subject of a change is indeed in the STAMP meta-model.
 */
public class StampPackageChangeFactory extends FeatureChangeFactory {

    @Override
    public boolean handles(Diff diff) {
        // Diffs with no structural feature, or whose feature's containing class lies outside the
        // STAMP package, are rejected before the superclass checks.
        EStructuralFeature feature = MatchUtil.getStructuralFeature(diff);
        if (feature == null) {
            return false;
        }

        EClass containingClass = feature.getEContainingClass();
        if (containingClass == null || !(containingClass
                .getEPackage() instanceof STAMPPackage)) {
            return false;
        }

        return super.handles(diff);
    }

}
