/*
 * Merges reference changes on features declared in the STAMP package. For references that have a
 * registered comparator, findInsertionIndex places the incoming element at its sorted position in
 * the parent's list, falling back to the default index otherwise. For UCA and HCF analysis
 * results, syncOrder runs before each add or move to record the current head of the ucas or hcfs
 * list. It runs again afterwards to move that head back to index 0, so merging does not change
 * which entry comes first. The two calls must wrap the inherited operation in that order.
 */
package app.stamp.compare;

import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import net.dalvavo.stpa.stamp.HCFAnalysisResult;
import net.dalvavo.stpa.stamp.IdentifiedElement;
import net.dalvavo.stpa.stamp.NamedElement;
import net.dalvavo.stpa.stamp.STAMPPackage;
import net.dalvavo.stpa.stamp.UCAAnalysisResult;

import org.eclipse.emf.compare.Comparison;
import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.DifferenceSource;
import org.eclipse.emf.compare.Match;
import org.eclipse.emf.compare.ReferenceChange;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Merger for reference changes of STAMP model elements. Inserts into sorted lists by their order
 * and moves the first entry of UCA/HCF analysis result lists to the front again after merging.
 */
public class StampElementMerger extends ReferenceMerger {

    /**
     * An IdentityHashMap keyed by EReference. Only IDENTIFIED_ELEMENTS and NAMED_ELEMENTS have
     * comparators; every other reference uses default ordering.
     */
    private static final Map<EReference, Comparator<? super EObject>> comparators =
            createComparators();

    @Override
    public boolean isMergerFor(Diff diff) {
        // Attribute changes and other diff types are not handled by this merger.
        if (diff instanceof ReferenceChange) {
            EClass eReferencingClass = ((ReferenceChange) diff).getReference()
                    .getEContainingClass();
            return eReferencingClass != null && eReferencingClass.getEPackage() == STAMPPackage.eINSTANCE;
        }

        return false;
    }

    /**
     * The first call passes null, so it only records the current head without moving anything. The
     * second call moves that recorded head back to index 0. moveElement below follows the same
     * pattern.
     */
    @Override
    protected void addInTarget(ReferenceChange diff, boolean leftToRight) {
        Object first = syncOrder(diff, leftToRight, null);
        super.addInTarget(diff, leftToRight);
        syncOrder(diff, leftToRight, first);
    }

    @Override
    protected void moveElement(ReferenceChange diff, boolean leftToRight) {
        Object first = syncOrder(diff, leftToRight, null);
        super.moveElement(diff, leftToRight);
        syncOrder(diff, leftToRight, first);
    }

    /**
     * Walks the parent's list on the side chosen by leftToRight (left when true) and returns the
     * index of the first entry the element sorts before. For example, with ids A, C and a new
     * element B, the comparison with C is negative, so previousIndex gives 1. A new element D
     * passes every entry and gets 2. An empty list gives 0.
     */
    @Override
    @SuppressWarnings("unlikely-arg-type")
    protected int findInsertionIndex(Comparison comparison, Diff elementChange,
                                     boolean leftToRight) {
        ReferenceChange referenceChange = (ReferenceChange) elementChange;
        EReference reference = referenceChange.getReference();

        Comparator<? super EObject> comparator = comparators.get(reference);
        if (comparator != null) {
            Match elementMatch = comparison.getMatch(referenceChange.getValue());
            // If the element has no match, the sorted position cannot be determined, so the
            // default index is used.
            if (elementMatch != null) {
                Match parentMatch = elementChange.getMatch();
                EObject parent, element;
                if (leftToRight) {
                    parent = parentMatch.getLeft();
                    element = elementMatch.getLeft();
                } else {
                    parent = parentMatch.getRight();
                    element = elementMatch.getRight();
                }
                ListIterator<EObject> iterator = ((List<EObject>) parent.eGet(reference)).listIterator();
                while (iterator.hasNext()) {
                    if (comparator.compare(element, iterator.next()) < 0) {
                        return iterator.previousIndex();
                    }
                }
                // Once the loop finishes, previousIndex is size minus one, so this is the end of
                // the list; for an empty list it is 0.
                return iterator.previousIndex() + 1;
            }
        }
        // fall back to the default insertion index
        return super.findInsertionIndex(comparison, elementChange, leftToRight);
    }

    /**
     * Returns the current head of the ucas or hcfs list only for an analysis result on the chosen
     * side whose diff touches its own entries list, its uca/hcf list or the shared contents
     * reference. In every other case it returns null, so the call made after the add or move does
     * nothing.
     */
    private Object syncOrder(ReferenceChange diff, boolean leftToRight, Object first) {
        DifferenceSource source =
                leftToRight ? DifferenceSource.LEFT : DifferenceSource.RIGHT;
        EObject on = MatchUtil.getMatchedObject(diff.getMatch(), source);
        EReference reference = diff.getReference();
        if (on instanceof UCAAnalysisResult) {
            if (reference == STAMPPackage.Literals.UCA_ANALYSIS_RESULT__UCAS
                    || reference == STAMPPackage.Literals.UCA_ANALYSIS_RESULT__ENTRIES
                    || reference == STAMPPackage.Literals.ANALYSIS_RESULT__CONTENTS) {
                return moveToFront(on, STAMPPackage.Literals.UCA_ANALYSIS_RESULT__UCAS, first);
            }
        } else if (on instanceof HCFAnalysisResult && (reference == STAMPPackage.Literals.HCF_ANALYSIS_RESULT__HCFS
                || reference == STAMPPackage.Literals.HCF_ANALYSIS_RESULT__ENTRIES
                || reference == STAMPPackage.Literals.ANALYSIS_RESULT__CONTENTS)) {
            return moveToFront(on, STAMPPackage.Literals.HCF_ANALYSIS_RESULT__HCFS, first);
        }
        return null;
    }

    /**
     * When first is non-null, it is moved to index 0 through a MoveCommand on the object's editing
     * domain. The list's current head, or null when the list is empty, is then returned for the
     * next call.
     */
    private Object moveToFront(EObject object, EReference reference, Object first) {
        List<Object> subElements = (List<Object>) object.eGet(reference);
        if (first != null) {
            CommandExecutor.execute(
                    MoveCommand.create(AdapterFactoryEditingDomain.getEditingDomainFor(object),
                            object, reference, first, 0));
        }
        return subElements.isEmpty() ? null : subElements.get(0);
    }

    /**
     * Nulls are ordered first in both comparators, so elements with no id or name sort before all
     * others.
     */
    private static Map<EReference, Comparator<? super EObject>> createComparators() {
        Map<EReference, Comparator<? super EObject>> result = new IdentityHashMap<>();

        Comparator<IdentifiedElement> elementIdOrder =
                Comparator.comparing(IdentifiedElement::getId, Comparator.nullsFirst(Comparator.naturalOrder()));

        Comparator<NamedElement> elementNameOrder =
                Comparator.comparing(NamedElement::getName, Comparator.nullsFirst(Comparator.naturalOrder()));

        result.put(STAMPPackage.Literals.IDENTIFIED_ELEMENTS,
                TypeComparators.builder().add(IdentifiedElement.class, elementIdOrder).build());
        result.put(STAMPPackage.Literals.NAMED_ELEMENTS,
                TypeComparators.builder().add(NamedElement.class, elementNameOrder).build());

        return result;
    }
}
