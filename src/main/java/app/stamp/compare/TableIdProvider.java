/*
 * Builds comparison IDs for STAMP tables from the ID of the table's context element, followed by
 * the table's EClass name in angle brackets. UCA and HCF tables also append the escaped ID of
 * their subject in square brackets. A numeric suffix distinguishes tables that would otherwise
 * share an ID. apply accepts only non-proxy STAMPTable instances. Each switch case falls back to
 * the inherited case when the context has no ID, which is when buildId and buildReferenceId return
 * null.
 */
package app.stamp.compare;

import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import net.dalvavo.stpa.stamp.notation.AccidentHazardSafetyConstraintTable;
import net.dalvavo.stpa.stamp.notation.CountermeasureTable;
import net.dalvavo.stpa.stamp.notation.HCFTable;
import net.dalvavo.stpa.stamp.notation.PreconditionTable;
import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;
import net.dalvavo.stpa.stamp.notation.STAMPTable;
import net.dalvavo.stpa.stamp.notation.UCATable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Provides an ID for {@link STAMPTable}s that is derived from the ID of the element the table
 * belongs to. Some tables additionally include the ID of a referenced element.
 */
public class TableIdProvider extends StampIdFunction {

    private final Switch<String> tableIdSwitch = new TableIdSwitch();

    @Override
    public String apply(EObject object) {
        return object instanceof STAMPTable && !object.eIsProxy() ?
                this.tableIdSwitch.doSwitch(object) : null;
    }

    /**
     * The discriminator counts earlier tables in the context's TABLES list that have exactly the
     * same EClass. For example, with a context ID ctx and tables [PreconditionTable,
     * CountermeasureTable, PreconditionTable], the first table gets ctx/<PreconditionTable> and
     * the third gets ctx/<PreconditionTable>.1.
     */
    private String buildId(STAMPTable table) {
        String result = null;
        EObject context = table.getContext();
        String contextId = getID(context);
        if (contextId != null) {
            int discriminator = 0;
            EClass tableClass = table.eClass();
            for (EObject subElement : ReferenceValues.INSTANCE.getValues(context,
                    STAMPNotationPackage.Literals.TABLES)) {
                // Counting stops at the table itself, so only preceding siblings count and the ID
                // depends on list order.
                if (subElement == table) {
                    break;
                }
                // This is an exact EClass comparison, so subclass instances are not counted here.
                // buildReferenceId uses isInstance instead.
                if (tableClass == subElement.eClass()) {
                    discriminator++;
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append(contextId).append("/<").append(tableClass.getName()).append('>');
            if (discriminator > 0) {
                builder.append('.').append(discriminator);
            }

            result = builder.toString();
        }

        return result;
    }

    /**
     * Here the discriminator counts only earlier tables of this class whose referenced element is
     * the same object. Tables with different subjects therefore need no suffix, but a second table
     * on the same subject gets .1.
     */
    private String buildReferenceId(STAMPTable table, EReference eReference) {
        assert !eReference.isMany() : "must be single-valued reference";

        String result = null;
        EObject context = table.getContext();
        String contextId = getID(context);
        if (contextId != null) {
            int discriminator = 0;
            EObject referencedElement = (EObject) table.eGet(eReference);
            EClass tableClass = table.eClass();
            for (EObject subElement : ReferenceValues.INSTANCE.getValues(context,
                                                    STAMPNotationPackage.Literals.TABLES)) {
                if (subElement == table) {
                    break;
                }
                if (tableClass.isInstance(subElement)) {
                    // This is an identity comparison, so earlier tables whose reference is also
                    // null are counted as matching.
                    if (referencedElement == subElement.eGet(eReference)) {
                        discriminator++;
                    }
                }
            }

            // When the subject is null or has no ID, the bracket part is omitted and only the
            // discriminator distinguishes such tables.
            String elementId = getID(referencedElement);
            StringBuilder builder = new StringBuilder();
            builder.append(contextId).append("/<").append(tableClass.getName()).append('>');
            if (elementId != null) {
                // Escaping as a URL path segment turns characters such as '/' or a space into
                // percent codes, so a subject ID cannot alter the path-like structure of the
                // result.
                Escaper urlPathEscaper = UrlEscapers.urlPathSegmentEscaper();
                builder.append('[').append(urlPathEscaper.escape(elementId)).append(']');
            }
            if (discriminator > 0) {
                builder.append('.').append(discriminator);
            }

            result = builder.toString();
        }

        return result;
    }

    private class TableIdSwitch extends NotationSwitch<String> {
        /**
         * The first three table types use class-based numbering only; UCA and HCF tables also key
         * on their subject reference.
         */
        @Override
        public String casePreconditionTable(PreconditionTable object) {
            String result = buildId(object);
            return result != null ? result : super.casePreconditionTable(object);
        }

        @Override
        public String caseAccidentHazardSafetyConstraintTable(AccidentHazardSafetyConstraintTable object) {
            String result = buildId(object);
            return result != null ? result : super.caseAccidentHazardSafetyConstraintTable(object);
        }

        @Override
        public String caseCountermeasureTable(CountermeasureTable object) {
            String result = buildId(object);
            return result != null ? result : super.caseCountermeasureTable(object);
        }

        @Override
        public String caseUCATable(UCATable object) {
            String result = buildReferenceId(object, STAMPNotationPackage.Literals.UCA_TABLE__SUBJECT);
            return result != null ? result : super.caseUCATable(object);
        }

        @Override
        public String caseHCFTable(HCFTable object) {
            String result = buildReferenceId(object, STAMPNotationPackage.Literals.HCF_TABLE__SUBJECT);
            return result != null ? result : super.caseHCFTable(object);
        }
    }
}
