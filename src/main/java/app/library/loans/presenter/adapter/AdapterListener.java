package app.library.loans.presenter.adapter;

/**
 * Taps on a row of the loans list (my library).
 */
public interface AdapterListener {

    /** Row or download icon: opens the loan (downloading it first when allowed). */
    void openLoanById(String loanId, boolean openImmediately);

    /** Options of the loan (information, delete, return). */
    void showLoanMenu(String loanId);

    void renewLoan(String loanId);

    /** Download progress tapped: refreshes the loan. */
    void refreshLoanById(String loanId);
}
