/*
 * Builds a left analysis with signals s1, s3, s2 and a right one with s1, s3. It pairs the signals
 * by ID into Match objects and records the left-only s2 as an ADD. main then runs the STAMP
 * post-processor on that comparison and merges the add from left to right. The static builders
 * create, set, inEditingDomain, match and change are reused by StampCompareTest, which extends
 * this class.
 */
package app.stamp.compare;

import java.util.List;

import net.dalvavo.stpa.stamp.STAMPPackage;
import net.dalvavo.stpa.stamp.compare.postprocessor.STAMPPostProcessor;
import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.compare.*;
import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Does the host's part: matching and diffing.
 */
public class CompareExample {

    /**
     * The matching loop and ids both read element IDs through this one provider.
     */
    static final ElementIdProvider IDS = new ElementIdProvider();

    public static void main(String[] args) {
        Match root = compare();
        // Post-processing has to run before index 1 is read, because that is where the extension
        // is expected to be appended, after the hand-made ADD at index 0.
        new STAMPPostProcessor().postComparison(root.getComparison(), new BasicMonitor());
        Diff extension = root.getDifferences().get(1);
        System.out.println(extension.getClass().getSimpleName() + " " + extension.getKind() + " from "
                + extension.getSource() + ", refined by " + extension.getRefinedBy().size());
        // The merging test expects the right side to read s1 s2 s3 after this copy.
        new StampElementMerger().copyLeftToRight(root.getDifferences().get(0));
        System.out.println("right after merging: " + ids(root.getRight()));
    }

    static Match compare() {
        EObject left = analysis("s1", "s3", "s2");
        EObject right = analysis("s1", "s3");
        Match root = match(new Comparison(), left, right);
        System.out.println("matched by ID: " + IDS.getID(left) + " " + ids(left));
        // Each left signal is paired with the right child of equal ID, or with null. A match
        // without a right side marks a left-only signal and gets an ADD from LEFT on the root
        // match. For s1, s3, s2 against s1, s3, only s2 yields a change.
        for (EObject signal : left.eContents()) {
            EObject counterpart = right.eContents().stream()
                    .filter(candidate -> IDS.getID(candidate).equals(IDS.getID(signal))).findFirst().orElse(null);
            if (match(root, signal, counterpart).getRight() == null) {
                change(root, DifferenceKind.ADD, DifferenceSource.LEFT, STAMPPackage.Literals.IDENTIFIED_ELEMENTS,
                        signal);
            }
        }
        return root;
    }

    private static EObject analysis(String... signals) {
        // Each string becomes a Signal with that id, in argument order, inside identifiedElements.
        EObject result = create("STPAAnalysis", "identifiedElements",
                List.of(signals).stream().map(id -> create("Signal", "id", id)).toList());
        inEditingDomain(result);
        return result;
    }

    static String ids(EObject analysis) {
        // IDs of the direct children only, joined by single spaces in containment order.
        return String.join(" ", analysis.eContents().stream().map(IDS::getID).toList());
    }

    static EObject create(String type, Object... features) {
        // The model package is searched first, and the notation package only when the name is
        // missing there.
        EClass eClass = (EClass) STAMPPackage.eINSTANCE.getEClassifier(type);
        return set(EcoreUtil.create(eClass != null ? eClass
                : (EClass) STAMPNotationPackage.eINSTANCE.getEClassifier(type)), features);
    }

    @SuppressWarnings("unchecked")
    static EObject set(EObject object, Object... features) {
        // features alternates name and value. An odd length throws ArrayIndexOutOfBoundsException
        // at features[i + 1], and an unknown name gives a null feature and a NullPointerException.
        for (int i = 0; i < features.length; i += 2) {
            EStructuralFeature feature = object.eClass().getEStructuralFeature((String) features[i]);
            // Many-valued features take a List whose items are appended; single-valued ones take
            // the value as is.
            if (feature.isMany()) {
                ((List<Object>) object.eGet(feature)).addAll((List<?>) features[i + 1]);
            } else {
                object.eSet(feature, features[i + 1]);
            }
        }
        return object;
    }

    static void inEditingDomain(EObject object) {
        // Each call makes a fresh resource and editing domain, so objects passed in separate calls
        // end up in different resource sets.
        Resource resource = new ResourceImpl(URI.createURI("model.stamp"));
        resource.getContents().add(object);
        new AdapterFactoryEditingDomain(new ReflectiveItemProviderAdapterFactory(), new BasicCommandStack())
                .getResourceSet().getResources().add(resource);
    }

    /**
     * parent must be a Match, which yields a submatch, or a Comparison, which yields a top-level
     * match; any other type throws ClassCastException. Either side may be null for one-sided
     * matches.
     */
    static Match match(Object parent, EObject left, EObject right) {
        Match result = new Match();
        result.setLeft(left);
        result.setRight(right);
        (parent instanceof Match ? ((Match) parent).getSubmatches() : ((Comparison) parent).getMatches())
                .add(result);
        return result;
    }

    static ReferenceChange change(Match match, DifferenceKind kind, DifferenceSource source,
                                  EReference reference, EObject value) {
        ReferenceChange result = new ReferenceChange();
        result.setKind(kind);
        result.setSource(source);
        result.setReference(reference);
        result.setValue(value);
        // Adding the diff here also links it back to the match, which create and getComparison
        // rely on through getMatch.
        match.getDifferences().add(result);
        return result;
    }
}
